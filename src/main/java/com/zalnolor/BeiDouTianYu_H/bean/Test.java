/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

public class Test {
}
