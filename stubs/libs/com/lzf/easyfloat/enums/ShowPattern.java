// Stand-in for EasyFloat (not served here): when a float window shows; ALL_TIME = over every app, in foreground and background.
package com.lzf.easyfloat.enums;

public enum ShowPattern { ALL_TIME }
