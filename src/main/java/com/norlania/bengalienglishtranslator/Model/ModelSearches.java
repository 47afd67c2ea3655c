package com.norlania.bengalienglishtranslator.Model;

/**
 * A saved favourite: the input text and its translation.
 */
public class ModelSearches {

    private String keyWord;
    private String result;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
