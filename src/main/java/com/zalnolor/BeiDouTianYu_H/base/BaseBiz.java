/*
 * Empty base class that declares no fields or methods.
 */
package com.zalnolor.BeiDouTianYu_H.base;

public class BaseBiz {
}
