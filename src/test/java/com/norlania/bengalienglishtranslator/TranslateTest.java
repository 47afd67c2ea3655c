/*
 * Drives the translator screen through AppTest's openMain, translate, click and toast helpers. It
 * checks the string translate returns, the History rows read back through AppDatabase and the last
 * toast. Replies come from the inherited server; serve() sets a fixed reply on /translate ahead of
 * its usual ones, and each test that calls it removes that context in finally so later tests see
 * the usual replies again.
 */
package com.norlania.bengalienglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.norlania.bengalienglishtranslator.Activities.history.model.History;
import com.norlania.bengalienglishtranslator.history.database.AppDatabase;

import org.junit.Test;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class TranslateTest extends AppTest {

    private NewTranslatorClassToControlHits main;

    private List<History> histories() {
        return new AppDatabase(app).getHistories();
    }

    @Test
    public void bengaliToEnglishShowsTheServiceResultAndSavesIt() throws Exception {
        main = openMain();
        // R.id.english targets English; the saved row keeps the Bengali source as typed, with
        // codes bn and en.
        assertEquals("hello friend", translate(main, "হ্যালো বন্ধু", R.id.english));
        History history = histories().get(0);
        assertEquals("হ্যালো বন্ধু -> hello friend (bn to en)", history.getFromText() + " -> " + history.getToText()
                + " (" + history.getFromLangCode() + " to " + history.getToLangCode() + ")");
    }

    @Test
    public void englishToBengaliShowsTheServiceResultAndSavesIt() throws Exception {
        main = openMain();
        assertEquals("ভালো সকাল, বন্ধু!", translate(main, "Good Morning, friend!", R.id.turk));
        History history = histories().get(0);
        // R.id.turk targets Bengali, and the saved source is lower-cased: "Good Morning, friend!"
        // is stored as "good morning, friend!".
        assertEquals("good morning, friend! -> ভালো সকাল, বন্ধু! (en to bn)", history.getFromText() + " -> "
                + history.getToText() + " (" + history.getFromLangCode() + " to " + history.getToLangCode() + ")");
    }

    @Test
    public void latinTestCountsOnlyPlainLettersAgainstHalfTheLength() {
        main = openMain();
        // The cases fit a strict more-than-half count of a to z letters: 3 of 5 in "abc12" passes,
        // 2 of 4 in "ab12" fails, 4 of 7 in "বই book" passes, 2 of 5 in "বই ab" fails, and letters
        // such as ç or ğ do not count.
        assertTrue(main.isProbablyLatinString("abc12"));
        assertFalse(main.isProbablyLatinString("ab12"));
        assertFalse(main.isProbablyLatinString(""));
        assertFalse(main.isProbablyLatinString("çğış"));
        assertTrue(main.isProbablyLatinString("বই book"));
        assertFalse(main.isProbablyLatinString("বই ab"));
    }

    @Test
    public void textAlreadyInTheTargetScriptPassesThroughAndRepeatsComeFromTheCache() throws Exception {
        main = openMain();
        // Text already in the target's script comes back unchanged and is not saved to history.
        assertEquals("good book", translate(main, "good book", R.id.english));
        assertEquals("বই", translate(main, "বই", R.id.turk));
        assertTrue(histories().isEmpty());

        assertEquals("book", translate(main, "বই", R.id.english));
        assertEquals("বই", translate(main, "book", R.id.turk));
        assertEquals(2, histories().size());
        // The server now answers nothing usable, so only the caches can give these.
        serve(500, "");
        try {
            // Both repeats still come back despite the 500 and add no history rows.
            assertEquals("book", translate(main, "বই", R.id.english));
            assertEquals("বই", translate(main, "book", R.id.turk));
            assertEquals(2, histories().size());
            // A word not seen before gets the 500 and ends in the failure toast.
            translate(main, "জল", R.id.english);
            assertEquals("Translation failed, please try again", toast());
        } finally {
            server.removeContext("/translate");
        }
    }

    @Test
    public void offlineCopiesTheInputAndEmptyInputIsRefused() throws Exception {
        main = openMain();
        setOnline(false);
        // Offline, the input is copied to the output, a toast asks for a connection and nothing is
        // saved.
        assertEquals("বই", translate(main, "বই", R.id.english));
        assertEquals("Internet Requied : Please Check Your Internet !", toast());
        assertTrue(histories().isEmpty());

        ((EditText) main.findViewById(R.id.etInput)).setText("");
        for (int button : new int[]{R.id.english, R.id.turk}) {
            click(main, button);
            assertEquals(main.getString(R.string.empty_msg), toast());
        }
    }

    @Test
    public void requestTranslationGivesEmptyOnErrorsAndTheWholeReplyWhenItCannotCutIt() throws Exception {
        try {
            serve(503, "{\"err\":null,\"result\":\"x\"}");
            // A non-200 status gives an empty string even though the body holds a valid result.
            assertEquals("", NewTranslatorClassToControlHits.requestTranslation("book", "en_GB", "bn_BD"));
            serve(200, "no json here");
            assertEquals("no json here", NewTranslatorClassToControlHits.requestTranslation("book", "en_GB", "bn_BD"));
            serve(200, "{\"status\":200,\"translated_text\":{\"en\":\"book\",\"bn\":\"বই\"}}");
            // With a translated_text object, the entry for the target language is picked: bn for
            // bn_BD, en for en_GB.
            assertEquals("বই", NewTranslatorClassToControlHits.requestTranslation("book", "en_GB", "bn_BD"));
            assertEquals("book", NewTranslatorClassToControlHits.requestTranslation("বই", "BN", "en_GB"));
            serve(200, "{\"err\":null,\"result\":\"line one\\nline two\"}");
            // The JSON escape for a newline comes back as a real line break.
            assertEquals("line one\nline two", NewTranslatorClassToControlHits.requestTranslation("x", "en_GB", "bn_BD"));
        } finally {
            server.removeContext("/translate");
        }
    }

    /** Puts a fixed reply in front of the stand-in's translations until the context is removed. */
    private static void serve(int code, String body) {
        try {
            server.removeContext("/translate");
        } catch (IllegalArgumentException none) {
            // nothing was in front yet
        }
        server.createContext("/translate", exchange -> {
            // The request body is read fully before the reply, as HttpExchange recommends.
            exchange.getRequestBody().readAllBytes();
            byte[] reply = body.getBytes(StandardCharsets.UTF_8);
            // Length -1 sends no body; 0 would mean a chunked body of unknown length.
            exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
    }
}
