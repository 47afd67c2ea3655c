// Stand-in for ML Kit's TextRecognizer: runs Debian's tesseract instead of the native model.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TextRecognizer {
    /** Recognizes on a new thread; listeners without an executor then run on the main thread. */
    public Task<Text> process(InputImage image) {
        TaskCompletionSource<Text> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                source.setResult(recognize(image.getBytes()));
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }

    private static Text recognize(byte[] bytes) throws IOException, InterruptedException {
        Path file = Files.createTempFile("ocr", ".img");
        try {
            Files.write(file, bytes);
            Process process = new ProcessBuilder("tesseract", file.toString(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int exit = process.waitFor();
            if (exit != 0) {
                throw new IOException("tesseract failed with exit code " + exit);
            }
            // Paragraphs are separated by blank lines; the page ends with a form feed.
            List<Text.TextBlock> blocks = new ArrayList<>();
            for (String paragraph : out.split("\\R\\s*\\R")) {
                // Each line keeps only its trimmed text; ML Kit's lines also carry a bounding box
                // and corner points, which this stub never gives.
                List<Text.Line> lines = paragraph.lines().map(String::trim).filter(s -> !s.isEmpty())
                        .map(Text.Line::new).collect(Collectors.toList());
                if (!lines.isEmpty()) {
                    blocks.add(new Text.TextBlock(lines));
                }
            }
            return new Text(blocks);
        } finally {
            Files.deleteIfExists(file);
        }
    }
}
