package com.dallelin.pay.ui.common;

import java.io.Serializable;

/**
 * One entry of a single-choice list in NatureListActivity; checked marks the chosen one.
 */
public class NatureBean implements Serializable {
    private int id;
    private String name;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the checked flag has a setter; the list screen marks the chosen entry with it.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
