/*
 * Checks mail sending against an in-process GreenMail SMTP server. The command-line entry point
 * must deliver one message per recipient, keeping the Chinese subject and HTML body intact. The
 * proxy must reject a blank recipient list, and a send with no server listening must return false
 * rather than throw.
 */
package com.pridaro.dc.sender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.pridaro.dc.sender.Impl.MailCommonMessageSender;

import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;

class MailMessageSenderTest {

    @Test
    void commandLineDeliversOneMailToEveryRecipient() throws Exception {
        GreenMail greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
        // Registers the account the sender logs in with; GreenMail checks the login against it.
        greenMail.setUser("alert@localhost", "alert", "alert");
        greenMail.start();
        try {
            // The recipients are separated by ", ", so the splitting must trim the space or the
            // second address would not match.
            MailMessageSenderProxy.main(new String[] {"ops@localhost, dev@localhost", "磁盘告警", "<b>磁盘已满</b>"});

            for (String recipient : new String[] {"ops@localhost", "dev@localhost"}) {
                GreenMailUser user = greenMail.getUserManager().getUserByEmail(recipient);
                List<StoredMessage> inbox = greenMail.getManagers().getImapHostManager().getInbox(user).getMessages();
                // The recipient is passed as the assertion message, so a failure names which inbox
                // was wrong.
                assertEquals(1, inbox.size(), recipient);
                MimeMessage mail = inbox.get(0).getMimeMessage();
                assertEquals("磁盘告警", mail.getSubject());
                assertEquals("<b>磁盘已满</b>", mail.getContent());
            }
        } finally {
            greenMail.stop();
        }
    }

    @Test
    void proxyRejectsBlankRecipients() throws Exception {
        // The empty braces make an anonymous subclass so the proxy can be instantiated directly.
        assertFalse(new MailMessageSenderProxy() {}.send(" ", "title", "content"));
    }

    @Test
    void sendFailsWhenNoSmtpServerAnswers() {
        // Runs outside any GreenMail start, so the connection fails and send must report false.
        assertFalse(new MailCommonMessageSender().send("ops@localhost", "title", "content"));
    }
}
