package com.talsatec.soccer.clash.football.world.sport.league;

/**
 * 生成配置类。构建期间，创建此配置类，用来描述构建目标。
 * 不要更改此文件里的代码。
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talsatec.soccer.clash.football.world.sport.league";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.30.1";
  public static final int VERSION_CODE = 831;
}
