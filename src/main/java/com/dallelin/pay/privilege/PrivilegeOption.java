/*
 * A plain holder that pairs a privilege number with a resource id and a display name. The
 * constructor sets all three, and each setter replaces one of them without any check.
 */
package com.dallelin.pay.privilege;

public class PrivilegeOption {
    private int privilege;
    private int resId;
    private String optionName;

    /**
     * Nothing is validated: optionName may be null and the two ints may hold any value.
     */
    public PrivilegeOption(int privilege, int resId, String optionName) {
        super();
        this.privilege = privilege;
        this.resId = resId;
        this.optionName = optionName;
    }

    public int getPrivilege() {
        return privilege;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }
}
