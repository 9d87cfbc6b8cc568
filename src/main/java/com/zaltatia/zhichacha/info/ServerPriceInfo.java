package com.zaltatia.zhichacha.info;

/**
 * A service price item: id, title, price, query count and service type ({@code server_type}).
 */
public class ServerPriceInfo {

    private String id;
    private String title;
    private String price;
    private String count;
    private String type;

    public ServerPriceInfo(String id, String title, String price, String count, String type) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.count = count;
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ServerPriceInfo{id='" + id + "', title='" + title + "', price='" + price
                + "', count='" + count + "', type='" + type + "'}";
    }
}
