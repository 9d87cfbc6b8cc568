package com.zaltatia.zhichacha.info;

/**
 * A person search history entry: the searched name (keyword) and ID card number.
 */
public class PerRecordListInfo {

    private String keyword;
    private String card;

    public PerRecordListInfo() {
    }

    public PerRecordListInfo(String keyword, String card) {
        this.keyword = keyword;
        this.card = card;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    @Override
    public String toString() {
        return "PerRecordListInfo{keyword='" + keyword + "', card='" + card + "'}";
    }
}
