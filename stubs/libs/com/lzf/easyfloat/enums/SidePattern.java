// Stand-in for EasyFloat (not served here): where a dragged float window settles; RESULT_SIDE = the nearer left/right edge.
package com.lzf.easyfloat.enums;

public enum SidePattern { DEFAULT, RESULT_SIDE }
