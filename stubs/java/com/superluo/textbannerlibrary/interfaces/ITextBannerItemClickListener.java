// Stand-in for TextBannerView's item-click listener (not served by any registry).
package com.superluo.textbannerlibrary.interfaces;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
