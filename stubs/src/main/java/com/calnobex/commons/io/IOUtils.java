// Stand-in for the maker's commons library (com.calnobex.commons), which can't be had: only the members this project calls.
package com.calnobex.commons.io;

import java.io.IOException;
import java.io.InputStream;

public final class IOUtils {

    private IOUtils() {
    }

    /**
     * @return all the bytes of the stream, which is closed afterwards
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }
}
