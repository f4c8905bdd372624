/*
 * Holds byte arrays that DownjoyConfig turns into a String to build the path of its configuration
 * resource.
 */
package com.belsanex.cn.ganga.downjoy.config;

public final class ConfigKeys
{
  public static final byte[] resourceSuffix = {};
  public static final byte[] fallback = {};
}
