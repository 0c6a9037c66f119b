/*
 * Holds one row of the history table as HistoryDatabase reads it: id, input and translated text,
 * the language pair, creation time as a long, and history_type. HistoryAdapter reads the texts and
 * languages to draw a row and to reopen it in MainActivity.
 */
package com.tornetix.teluguhinditranslator;

public class HistoryEntry {
    private int id;
    private String inputText;
    private String translateText;
    private long createdDate;
    /**
     * Copied from history_type: 1 for history, 2 for bookmarks.
     */
    private int type;
    private String fromLanguage;
    private String toLanguage;

    public HistoryEntry() {
    }

    public String getInputText() {
        return inputText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public String getTranslateText() {
        return translateText;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTranslateText(String translateText) {
        this.translateText = translateText;
    }

    public String getFromLanguage() {
        return fromLanguage;
    }

    public void setFromLanguage(String fromLanguage) {
        this.fromLanguage = fromLanguage;
    }

    public String getToLanguage() {
        return toLanguage;
    }

    public void setToLanguage(String toLanguage) {
        this.toLanguage = toLanguage;
    }
}
