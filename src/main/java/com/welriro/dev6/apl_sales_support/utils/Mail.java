/*
 * Builds and sends one MIME mail through a fixed SMTP host with a login. Callers create it with
 * the account's user and password, fill in recipients, subject, body and attachment paths through
 * the setters, and then call send. send assembles a session, the message and a multipart body made
 * of the text followed by each attachment in the order added. Nothing goes out before send, and
 * each call builds a fresh session and message from the current fields.
 */
package com.welriro.dev6.apl_sales_support.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * A mail sent over SMTP (port 587, STARTTLS when offered) as the given account, with attachments.
 */
public class Mail {

    private static final String HOST = "smtp.sales.example";
    private static final String PORT = "587";

    private String user;
    private String password;
    private String[] to = new String[0];
    private String[] cc = new String[0];
    private String from;
    private String subject = "";
    private String body = "";
    /**
     * Holds file paths whose contents are read from disk only when send builds and transmits the
     * parts.
     */
    private List<String> attachments = new ArrayList<>();

    public Mail(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public void setTo(String[] to) {
        this.to = to;
    }

    public void setCC(String[] cc) {
        this.cc = cc;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setMailBody(String body) {
        this.body = body;
    }

    public void addAttachment(String filePath) {
        attachments.add(filePath);
    }

    /** Sends the mail; true once the server took it. Throws when it can't, e.g. on a refused login. */
    public boolean send() throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", HOST);
        props.put("mail.smtp.port", PORT);
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        // Whenever the server asks for a login, the authenticator hands the stored user and
        // password to the session; mail.smtp.auth makes the session ask.
        Session session = Session.getInstance(props, new javax.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });
        MimeMessage message = new MimeMessage(session);
        // Without setFrom, the login user is the sender.
        message.setFrom(new InternetAddress(from != null ? from : user));
        // Unlike cc, to must not be null, and each address is trimmed first, so " a@x " becomes
        // "a@x".
        for (String address : to) {
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(address.trim()));
        }
        // A null cc is allowed and blank entries are skipped, so {"b@x", " "} adds one CC
        // recipient.
        if (cc != null) {
            for (String address : cc) {
                if (!address.trim().isEmpty()) {
                    message.addRecipient(Message.RecipientType.CC, new InternetAddress(address.trim()));
                }
            }
        }
        message.setSubject(subject);
        Multipart multipart = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setText(body);
        multipart.addBodyPart(text);
        for (String path : attachments) {
            MimeBodyPart attachment = new MimeBodyPart();
            attachment.setDataHandler(new DataHandler(new FileDataSource(path)));
            // The attachment is named by the last path element, so "/x/APL-1.pdf" goes out as
            // "APL-1.pdf".
            attachment.setFileName(new File(path).getName());
            multipart.addBodyPart(attachment);
        }
        message.setContent(multipart);
        // Transport.send connects, sends and closes, and throws MessagingException on failure, so
        // true is only returned after the server accepted the mail.
        Transport.send(message);
        return true;
    }
}
