package com.dallelin.pay.view.sortlistview;

import com.dallelin.pay.network.entity.SortModel;

import java.util.Comparator;

/**
 * Orders SortModels by first letter, A to Z, with "#" (names not starting with a letter) last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        // A null letter counts as "#" and sorts last; other letters compare by char value, so
        // lower case sorts after all upper case.
        String l1 = o1.getFirstLetter() == null ? "#" : o1.getFirstLetter();
        String l2 = o2.getFirstLetter() == null ? "#" : o2.getFirstLetter();
        if (l1.equals(l2)) {
            return 0;
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
