/*
 * Byte arrays named for the charge, pay, exit and destroy log messages.
 */
package com.belsanex.cn.ganga.text;

public final class EncodedStrings
{
  public static final byte[] chargeLog = {};
  public static final byte[] payLog = {};
  public static final byte[] exitLog = {};
  public static final byte[] destroyLog = {};
}
