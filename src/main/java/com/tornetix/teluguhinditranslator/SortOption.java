/*
 * Describes one sort choice in the spinner: a display label, the history column and ASC or DESC
 * direction passed to HistoryDatabase, and the drawable name of its icon.
 */
package com.tornetix.teluguhinditranslator;

public class SortOption {
    private String label;
    private String column;
    private String order;
    private String icon;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
