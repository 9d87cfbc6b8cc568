package com.zaltatia.zhichacha.info;

/**
 * A company the user can sign in for: its id and name.
 */
public class CompInfo {

    public String id;
    public String name;

    public CompInfo() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
