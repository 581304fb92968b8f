// Stand-in for the map tile servers (MapTileProvider.providers): answers
// /ArcGIS/rest/services/Canvas/World_{Light|Dark}_Gray_Base/MapServer/tile/{z}/{y}/{x} with a plain
// generated 256x256 PNG. The style picks light or dark grays; z, x and y pick the grid spacing,
// the shade and the position of a diagonal band, so every tile looks different. Anything else
// gets 404.
package com.draroza.map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class TileStandInHandler implements HttpHandler {
    public static final Pattern TILE_PATH = Pattern.compile(
            "/ArcGIS/rest/services/Canvas/World_(Light|Dark)_Gray_Base/MapServer/tile/(\\d{1,2})/(\\d{1,7})/(\\d{1,7})");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Matcher m = TILE_PATH.matcher(exchange.getRequestURI().getPath());
        byte[] body = null;
        if (m.matches()) {
            int z = Integer.parseInt(m.group(2));
            int y = Integer.parseInt(m.group(3));
            int x = Integer.parseInt(m.group(4));
            if (z <= 22 && x < (1 << z) && y < (1 << z)) {
                body = tile("Dark".equals(m.group(1)), z, x, y);
            }
        }
        if (body == null) {
            byte[] text = "no such tile".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(404, text.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(text);
            }
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The tile image as PNG bytes: gray ground, a grid, and a band whose place comes from x and y. */
    public static byte[] tile(boolean dark, int z, int x, int y) throws IOException {
        int hash = (z * 31 + x) * 31 + y;
        int base = (dark ? 38 : 226) + Math.floorMod(hash, 9) - 4;
        int line = dark ? base + 22 : base - 26;
        int band = dark ? base + 12 : base - 14;
        int spacing = 16 << (z % 3);
        int offset = Math.floorMod(hash * 37, 256);
        ByteArrayOutputStream raw = new ByteArrayOutputStream(256 * (1 + 256 * 3));
        for (int row = 0; row < 256; row++) {
            raw.write(0);
            for (int col = 0; col < 256; col++) {
                int v = base;
                if (Math.floorMod(col + row - offset, 256) < 24) {
                    v = band;
                }
                if (col % spacing == 0 || row % spacing == 0) {
                    v = line;
                }
                raw.write(v);
                raw.write(v);
                raw.write(v + (dark ? 4 : 2));
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 1, 0, 0, 0, 1, 0, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
