// Stand-in for the outside translation web service: word-by-word English/Bengali from a word list.
package translationstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationServer {
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}]+");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path wordList = Path.of(args.length > 1 ? args[1] : "stubs/server/words.tsv");
        HttpServer server = start(port, wordList);
        System.out.println("Translating on http://127.0.0.1:" + server.getAddress().getPort() + "/translate");
    }

    /** Binds 127.0.0.1 (port 0 picks a free one) and starts serving POST /translate. */
    public static HttpServer start(int port, Path wordList) throws IOException {
        Map<String, String> enToBn = new HashMap<>();
        Map<String, String> bnToEn = new HashMap<>();
        for (String line : Files.readAllLines(wordList, StandardCharsets.UTF_8)) {
            String[] pair = line.split("\t");
            if (pair.length == 2) {
                enToBn.putIfAbsent(key(pair[0].trim()), pair[1].trim());
                bnToEn.putIfAbsent(key(pair[1].trim()), pair[0].trim());
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, enToBn, bnToEn);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Map<String, String> enToBn, Map<String, String> bnToEn)
            throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/translate")) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            exchange.sendResponseHeaders(405, -1);
            return;
        }
        // The body is a URL-encoded form: from=<lang>&to=<lang>&text=<text>&platform=api
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int from = body.indexOf("from=");
        int to = body.indexOf("&to=", from + 1);
        int text = body.indexOf("&text=", to + 1);
        int platform = body.lastIndexOf("&platform=");
        if (from < 0 || to < 0 || text < 0 || platform < text) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        String direction = lang(body.substring(from + 5, to)) + ">" + lang(body.substring(to + 4, text));
        // Only English-to-Bengali and Bengali-to-English use the word list; any other language
        // pair gets an empty map, so the text comes back unchanged instead of translated.
        Map<String, String> words = direction.equals("en>bn") ? enToBn
                : direction.equals("bn>en") ? bnToEn : Map.of();
        // Each run of letters and marks is looked up alone, after NFC normalisation and
        // lower-casing; a word missing from the list stays as it was in the reply.
        String result = WORD.matcher(URLDecoder.decode(body.substring(text + 6, platform), StandardCharsets.UTF_8)).replaceAll(
                m -> Matcher.quoteReplacement(words.getOrDefault(key(m.group()), m.group())));
        String escaped = result.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
        // Every request that reaches this point is answered with err set to null and status 200,
        // even when no word was found.
        byte[] reply = ("{\"err\":null,\"result\":\"" + escaped + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** "en_GB" gives "en". */
    private static String lang(String code) {
        return code.split("_")[0].toLowerCase(Locale.ROOT);
    }

    private static String key(String word) {
        return Normalizer.normalize(word, Normalizer.Form.NFC).toLowerCase(Locale.ROOT);
    }
}
