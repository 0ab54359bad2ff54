/*
 * Builds a complaint report as a PDF in a temporary file as soon as it is constructed, then opens
 * ComplaintPDFViewer. The constructor calls createPDF, which fills a two-column label and value
 * table from the complaint map plus the signed-in user's full name from LoginSessionManager. An
 * inner page-event class draws a title header when each page starts and a prebuilt footer when it
 * ends. The finished file is kept in the static field file.
 */
package com.welriro.dev6.apl_sales_support.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.activities.ComplaintPDFViewer;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ComplaintPDFGenerator {
    private Context mContext;
    private HashMap<String, Object> complaintHashMap;
    private LoginSessionManager loginSessionManager;
    /**
     * Static, so each new generator replaces the file every other reader of this field sees.
     */
    public static File file;
    /**
     * Any exception while building, such as a missing map entry, is printed here and not passed
     * on, so the caller cannot tell whether the viewer was started.
     */
    public ComplaintPDFGenerator(Context context, HashMap<String, Object> complaintHashMap) {
        mContext = context;
        this.complaintHashMap = complaintHashMap;
        loginSessionManager = new LoginSessionManager(context);
        try {
            createPDF();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createPDF() throws DocumentException, FileNotFoundException {
        FileOutputStream output = null;
        try {
            // The complaint ID plus ".pdf" is only the temp-file prefix; with a null suffix Java
            // adds random characters and the default ".tmp" suffix in the system temp directory.
            file = File.createTempFile(complaintHashMap.get("complaint_id") + ".pdf", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        output = new FileOutputStream(file);
        Document document = new Document(PageSize.A4, 30, 30, 15, 15);
        PdfWriter writer = PdfWriter.getInstance(document, output);
        // The footer gets a fixed total width because writeSelectedRows places it absolutely,
        // outside the document flow, and needs that width to lay out its rows.
        PdfPTable footerTable = new PdfPTable(1);
        footerTable.setTotalWidth(523);
        footerTable.setWidths(new int[]{8});
        Font footerFont = new Font(Font.FontFamily.HELVETICA, 8);
        footerFont.setColor(new BaseColor(51, 122, 183));
        PdfPCell cell = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.big_footer), footerFont));
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_JUSTIFIED);
        cell.setPaddingTop(25.0f);
        footerTable.addCell(cell);
        // Registered before document.open so the header event also fires for the first page.
        writer.setPageEvent(new FooterTable(footerTable));
        document.open();
        Font titleFont = new Font(Font.FontFamily.HELVETICA, 15, Font.BOLD | Font.UNDERLINE);
        // Two blank paragraphs push the body down below the header table that onStartPage draws at
        // the top margin.
        document.add(new Paragraph(" "));
        document.add(new Paragraph(" "));
        Paragraph p = new Paragraph("Complaint details", titleFont);
        p.setSpacingAfter(15);
        p.setAlignment(Element.ALIGN_CENTER);
        document.add(p);
        p = new Paragraph("", titleFont);
        p.setExtraParagraphSpace(155);
        p.setAlignment(Element.ALIGN_RIGHT);
        document.add(p);
        // Filled one cell at a time: each pdfRowColoumn call adds a single cell, so labels and
        // values must come in strict pairs or every later row shifts.
        PdfPTable table = new PdfPTable(2);
        try {
            table.setSpacingBefore(50);
            table.setWidths(new int[]{5, 5});
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        table.setWidthPercentage(100f);
        //table data things need to be filled here.
        pdfRowColoumn("Complaint Id ", table);
        // toString on a missing key throws NullPointerException, which the constructor's catch
        // prints, and no viewer is started.
        pdfRowColoumn(complaintHashMap.get("complaint_id").toString(), table);
        pdfRowColoumn("Sales Person", table);
        pdfRowColoumn(loginSessionManager.getFullName(), table);
        pdfRowColoumn("Entry Date", table);
        pdfRowColoumn(complaintHashMap.get("date_created").toString(), table);
        pdfRowColoumn("Customer Name", table);
        pdfRowColoumn(complaintHashMap.get("customer_name").toString(), table);
        pdfRowColoumn("Priority", table);
        pdfRowColoumn(complaintHashMap.get("priority").toString(), table);
        pdfRowColoumn("Module Name", table);
        // Product name, batch number and batch date fall back to "Not specified" when null or
        // empty, while complaint nature and images below fall back only when null.
        if (complaintHashMap.get("product_name") != null && !complaintHashMap.get("product_name").equals("")) {
            pdfRowColoumn(complaintHashMap.get("product_name").toString(), table);
        } else {
            pdfRowColoumn("Not specified", table);
        }
        pdfRowColoumn("Module Batch No", table);
        if (complaintHashMap.get("product_batch_no") != null && !complaintHashMap.get("product_batch_no").equals("")) {
            pdfRowColoumn(complaintHashMap.get("product_batch_no").toString(), table);
        } else {
            pdfRowColoumn("Not specified", table);
        }
        pdfRowColoumn("Module Batch Date", table);
        if (complaintHashMap.get("product_batch_date") != null && !complaintHashMap.get("product_batch_date").equals("")) {
            pdfRowColoumn(complaintHashMap.get("product_batch_date").toString(), table);
        } else {
            pdfRowColoumn("Not specified", table);
        }
        pdfRowColoumn("Complaint Nature", table);
        if (complaintHashMap.get("complaint_nature") != null) {
            pdfRowColoumn(complaintHashMap.get("complaint_nature").toString(), table);
        } else {
            pdfRowColoumn("Not specified", table);
        }
        pdfRowColoumn("Complaint Details", table);
        pdfRowColoumn(complaintHashMap.get("complaint_details").toString(), table);
        pdfRowColoumn("Sample Collected", table);
        // equals compares boxed values, so only an Integer 1 prints "Yes"; a String "1" or a Long
        // 1 prints "No", and a null entry throws.
        pdfRowColoumn(complaintHashMap.get("sample_collected").equals(1) ? "Yes" : "No", table);
        pdfRowColoumn("Recommended Action", table);
        pdfRowColoumn(complaintHashMap.get("recommended_action").toString(), table);
        pdfRowColoumn("Images", table);
        if (complaintHashMap.get("image_url") != null) {
            pdfRowColoumn(complaintHashMap.get("image_url").toString(), table);
        } else {
            pdfRowColoumn("No images uploaded", table);
        }
        document.add(table);
        document.add(new Paragraph(" "));
        // The file is complete once closed; the viewer then receives only the complaint ID as
        // FILE_NAME, and the cast needs mContext to be an AppCompatActivity or ClassCastException
        // ends the call.
        document.close();
        ((AppCompatActivity) mContext).startActivityForResult(new Intent(mContext, ComplaintPDFViewer.class).putExtra("FILE_NAME", complaintHashMap.get("complaint_id").toString()), 15487);
    }


    /**
     * Wraps the text in a centred cell with 10 points of padding and appends it to the table's
     * next free column.
     */
    private void pdfRowColoumn(String name, PdfPTable table) {
        PdfPCell cell = new PdfPCell(new Phrase(name));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(10);
        table.addCell(cell);
    }

    /**
     * iText calls these hooks around each page: onStartPage builds a fresh title table every time,
     * while onEndPage reuses the footer table passed in.
     */
    private class FooterTable extends PdfPageEventHelper {
        PdfPTable footer;

        public FooterTable(PdfPTable pdfPTable) {
            footer = pdfPTable;
        }

        public void onStartPage(PdfWriter writer, Document document) {
            PdfPTable table = new PdfPTable(1);
            table.setTotalWidth(523);
            Font titleFont = new Font(Font.FontFamily.HELVETICA, 24, Font.BOLD | Font.ITALIC | Font.UNDERLINE);
            titleFont.setColor(new BaseColor(51, 122, 183));
            Paragraph title = new Paragraph(mContext.getResources().getString(R.string.pdf_name), titleFont);
            PdfPCell cell = new PdfPCell(title);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            PdfPCell blankCell = new PdfPCell(new Paragraph(Chunk.NEWLINE));
            blankCell.setBorder(Rectangle.NO_BORDER);
            blankCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            table.addCell(blankCell);
            // Rows 0 to -1 means all rows; the table's top-left corner is placed 36 points from
            // the left edge at the top margin line.
            table.writeSelectedRows(0, -1, 36, document.top(), writer.getDirectContent());
        }

        public void onEndPage(PdfWriter writer, Document document) {
            // Places the footer's top 80 points above the bottom of every page.
            footer.writeSelectedRows(0, -1, 36, 80, writer.getDirectContent());
        }
    }
}
