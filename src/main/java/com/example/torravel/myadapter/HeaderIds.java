/*
 * Computes a row's sticky-header id by scanning backwards through a caller-supplied key lookup to
 * the first keyed row of that row's run.
 */
package com.example.torravel.myadapter;

/**
 * Sticky-header ids for the dated lists: the rows of one run of equal header keys share an id, the
 * position of the run's first row, so an id depends only on the position asked for.
 */
final class HeaderIds {

    interface KeyAt {
        /** The header key of the row at this position, or null for a row without one. */
        String keyAt(int position) throws Exception;
    }

    /**
     * Walks back from position only as far as its run. A row without a key, or whose key can't be
     * read, joins the keyed row above it; rows above every keyed row give 0.
     */
    static long runStart(int position, KeyAt keys) {
        String key = null;
        int start = position;
        for (int i = position; i >= 0; i--) {
            String k;
            try {
                k = keys.keyAt(i);
            } catch (Exception e) {
                k = null;
            }
            if (k == null) {
                continue;
            }
            if (key == null) {
                key = k;
            } else if (!key.equals(k)) {
                break;
            }
            start = i;
        }
        // With keys A, A, null, B, B at positions 0 to 4, position 4 gives 3, position 2 gives 0,
        // and a lone null at 0 gives 0.
        return key == null ? 0 : start;
    }

    private HeaderIds() {
    }
}
