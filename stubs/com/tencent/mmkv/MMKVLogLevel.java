// Stand-in for Tencent's MMKV log level; the file-backed MMKV stand-in logs nothing.
package com.tencent.mmkv;

/**
 * MMKV also has debug to error levels.
 */
public enum MMKVLogLevel {
    LevelNone
}
