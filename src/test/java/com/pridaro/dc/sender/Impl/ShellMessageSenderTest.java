/*
 * Checks the shell-script senders by capturing what they print to System.out and comparing it with
 * exact expected text. The expected text pins both the per-recipient order and the quoting of
 * arguments. A separate test runs a script that floods standard error, to prove ShellUtil's
 * process can still finish.
 */
package com.pridaro.dc.sender.Impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pridaro.dc.utils.ShellUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class ShellMessageSenderTest {

    /** Runs the send and returns what it printed, the script's output included. */
    private static String printed(Runnable send) {
        // The original stream is kept so it can be put back; otherwise later tests would keep
        // writing into a dead buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            send.run();
        } finally {
            // Restored in finally, so a failing assertion inside send does not leave System.out
            // redirected.
            System.setOut(out);
        }
        // Normalising the platform line separator lets the expected strings use plain \n on every
        // OS.
        return buffer.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    void smsScriptRunsOncePerNumberInOrder() {
        String output = printed(() -> assertTrue(new SmsShellMessageSender().send("13800000001,13800000002", "disk is full")));
        assertEquals("sms to [13800000001] content [disk is full]\n13800000001.......ok\n"
                + "sms to [13800000002] content [disk is full]\n13800000002.......ok\n", output);
    }

    @Test
    void mailScriptGetsTitleAndContentAsSingleArguments() {
        // Title and content contain spaces and markup, yet each must reach the script as one
        // argument, as the bracketed echo in the expected text shows.
        String output = printed(() -> assertTrue(new MailShellMessageSender().send("ops@localhost,dev@localhost", "disk alert", "<b>disk is full</b>")));
        assertEquals("mail to [ops@localhost] title [disk alert] content [<b>disk is full</b>]\nops@localhost.......ok\n"
                + "mail to [dev@localhost] title [disk alert] content [<b>disk is full</b>]\ndev@localhost.......ok\n", output);
    }

    @Test
    void failingScriptFailsTheSend() {
        // An empty receiver list is expected to make the script fail, and that failure must
        // surface as false.
        assertFalse(new SmsShellMessageSender().send("", "disk is full"));
        assertFalse(new MailShellMessageSender().send("", "disk alert", "disk is full"));
    }

    @Test
    void scriptFillingStandardErrorStillEnds() throws Exception {
        Path script = Files.createTempFile("flood", ".sh");
        script.toFile().deleteOnExit();
        // 200000 bytes on stderr is far more than a pipe buffer holds, so if stderr were not
        // drained the script would block before echo.
        Files.writeString(script, "head -c 200000 /dev/zero >&2\necho done\n");
        Process process = ShellUtil.programeRun(script.toString());
        // readAllBytes returns only when stdout closes; the preemptive timeout turns a hang into a
        // test failure after 10 seconds.
        String output = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new String(process.getInputStream().readAllBytes()));
        assertTrue(output.endsWith("done\n"));
    }
}
