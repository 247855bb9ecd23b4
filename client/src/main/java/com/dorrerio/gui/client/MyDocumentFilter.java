/*
 * Limits a text document to digits: inserted or replacing text is applied only when every
 * character is a digit, otherwise the whole edit is dropped without notice, while removals always
 * go through.
 */
package com.dorrerio.gui.client;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

class MyDocumentFilter extends DocumentFilter {

    @Override
    public void insertString(FilterBypass fb, int offset, String str, AttributeSet a)
            throws BadLocationException {

        if (stringContainsOnlyDigits(str)) {
            super.insertString(fb, offset, str, a);
        }

    }

    @Override
    public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {

        super.remove(fb, offset, length);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String str, AttributeSet a)
            throws BadLocationException {
        if (stringContainsOnlyDigits(str)) {
            super.replace(fb, offset, length, str, a);
        }
    }

    /**
     * Character.isDigit also accepts non-ASCII Unicode digits; an empty string has nothing to fail
     * and returns true, so replacing a selection with nothing still deletes it.
     */
    private boolean stringContainsOnlyDigits(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
