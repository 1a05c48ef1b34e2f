package org.succlz123.okplayer.utils;

import android.content.Context;
import android.net.Uri;

import org.succlz123.okplayer.OkPlayer;

/**
 * Stand-in for OkPlayer's helpers (not served): the stream type from the address, and what the
 * player is built from.
 */
public class OkPlayerUtils {
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * The type from the extension hint, else from the address's last path part.
     */
    public static int inferContentType(Uri uri, String fileExtension) {
        String last = fileExtension != null && !fileExtension.isEmpty() ? "." + fileExtension : uri.getLastPathSegment();
        last = last == null ? "" : last.toLowerCase();
        if (last.endsWith(".mpd")) {
            return TYPE_DASH;
        } else if (last.endsWith(".ism") || last.endsWith(".isml")) {
            return TYPE_SS;
        } else if (last.endsWith(".m3u8")) {
            return TYPE_HLS;
        }
        return TYPE_OTHER;
    }

    public static OkPlayer.RendererBuilder getRendererBuilder(Context context, Uri uri, int contentType) {
        return new OkPlayer.RendererBuilder(uri);
    }
}
