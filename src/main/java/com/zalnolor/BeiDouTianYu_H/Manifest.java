/*
 * Holds one custom permission name as a string constant for code to reference.
 */
package com.zalnolor.BeiDouTianYu_H;

public final class Manifest {
  public static final class permission {
    public static final String BeiDouTianYu_H = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.gmcx.BeiDouTianYu_H";
  }
}
