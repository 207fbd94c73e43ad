// Stands in for yuyh ImageSelector's common.Constant: the paths chosen so far, shared with the
// picker (the app sets it before opening the picker, so those paths show as chosen).
package com.yuyh.library.imgsel.common;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    public static List<String> imageList = new ArrayList<>();
}
