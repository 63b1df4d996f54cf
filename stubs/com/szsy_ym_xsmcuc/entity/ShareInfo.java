/*
 * Stores share fields; only title, content and url have getters.
 */
package com.szsy_ym_xsmcuc.entity;

/** Stand-in for the channel SDK's share entity: what the game shares. */
public class ShareInfo {

    private String title, content, imgPath, imgUrl, url, type, shareTo, extenal;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public void setType(String type) { this.type = type; }
    public void setShareTo(String shareTo) { this.shareTo = shareTo; }
    public void setExtenal(String extenal) { this.extenal = extenal; }
}
