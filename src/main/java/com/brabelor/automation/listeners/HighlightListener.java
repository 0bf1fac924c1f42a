package com.brabelor.automation.listeners;

/**
 * Lets the base screen mark the row of the song that is playing in the list on screen.
 */
public interface HighlightListener {

    void highlightOnListItem(int iPosition);

    void removeHighlightOnListItems();
}
