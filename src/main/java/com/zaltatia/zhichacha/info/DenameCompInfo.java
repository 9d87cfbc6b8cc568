package com.zaltatia.zhichacha.info;

/**
 * A company in the delisting lookup list: its row number and name.
 */
public class DenameCompInfo {

    private String num;
    private String name;

    public DenameCompInfo(String num, String name) {
        this.num = num;
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
