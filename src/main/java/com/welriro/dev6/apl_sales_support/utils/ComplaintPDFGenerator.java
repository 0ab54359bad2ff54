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
    public static File file;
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
            file = File.createTempFile(complaintHashMap.get("complaint_id") + ".pdf", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        output = new FileOutputStream(file);
        Document document = new Document(PageSize.A4, 30, 30, 15, 15);
        PdfWriter writer = PdfWriter.getInstance(document, output);
        PdfPTable footerTable = new PdfPTable(1);
        footerTable.setTotalWidth(523);
        footerTable.setWidths(new int[]{8});
        Font ffont = new Font(Font.FontFamily.HELVETICA, 8);
        ffont.setColor(new BaseColor(51, 122, 183));
        Font ffoot = new Font(Font.FontFamily.HELVETICA, 8);
        ffoot.setColor(new BaseColor(51, 122, 183));
        PdfPCell cell = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.big_footer), ffoot));
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_JUSTIFIED);
        cell.setPaddingTop(25.0f);
        footerTable.addCell(cell);
        writer.setPageEvent(new FooterTable(footerTable));
        document.open();
        Font blue = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
        Font font4 = new Font(Font.FontFamily.HELVETICA, 15, Font.BOLD | Font.UNDERLINE);
        document.add(new Paragraph(" "));
        document.add(new Paragraph(" "));
        Paragraph p = new Paragraph("Complaint details", font4);
        p.setSpacingAfter(15);
        p.setAlignment(Element.ALIGN_CENTER);
        document.add(p);
        p = new Paragraph("", font4);
        p.setExtraParagraphSpace(155);
        p.setAlignment(Element.ALIGN_RIGHT);
        document.add(p);
        PdfPTable tb1 = new PdfPTable(2);
        try {
            tb1.setSpacingBefore(50);
            tb1.setWidths(new int[]{5, 5});
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        tb1.setWidthPercentage(100f);
        //table data things need to be filled here.
        pdfRowColoumn("Complaint Id ", tb1);
        pdfRowColoumn(complaintHashMap.get("complaint_id").toString(), tb1);
        pdfRowColoumn("Sales Person", tb1);
        pdfRowColoumn(loginSessionManager.getFullName(), tb1);
        pdfRowColoumn("Entry Date", tb1);
        pdfRowColoumn(complaintHashMap.get("date_created").toString(), tb1);
        pdfRowColoumn("Customer Name", tb1);
        pdfRowColoumn(complaintHashMap.get("customer_name").toString(), tb1);
        pdfRowColoumn("Priority", tb1);
        pdfRowColoumn(complaintHashMap.get("priority").toString(), tb1);
        pdfRowColoumn("Module Name", tb1);
        if (complaintHashMap.get("product_name") != null && !complaintHashMap.get("product_name").equals("")) {
            pdfRowColoumn(complaintHashMap.get("product_name").toString(), tb1);
        } else {
            pdfRowColoumn("Not specified", tb1);
        }
        pdfRowColoumn("Module Batch No", tb1);
        if (complaintHashMap.get("product_batch_no") != null && !complaintHashMap.get("product_batch_no").equals("")) {
            pdfRowColoumn(complaintHashMap.get("product_batch_no").toString(), tb1);
        } else {
            pdfRowColoumn("Not specified", tb1);
        }
        pdfRowColoumn("Module Batch Date", tb1);
        if (complaintHashMap.get("product_batch_date") != null && !complaintHashMap.get("product_batch_date").equals("")) {
            pdfRowColoumn(complaintHashMap.get("product_batch_date").toString(), tb1);
        } else {
            pdfRowColoumn("Not specified", tb1);
        }
        pdfRowColoumn("Complaint Nature", tb1);
        if (complaintHashMap.get("complaint_nature") != null) {
            pdfRowColoumn(complaintHashMap.get("complaint_nature").toString(), tb1);
        } else {
            pdfRowColoumn("Not specified", tb1);
        }
        pdfRowColoumn("Complaint Details", tb1);
        pdfRowColoumn(complaintHashMap.get("complaint_details").toString(), tb1);
        pdfRowColoumn("Sample Collected", tb1);
        pdfRowColoumn(complaintHashMap.get("sample_collected").equals(1) ? "Yes" : "No", tb1);
        pdfRowColoumn("Recommended Action", tb1);
        pdfRowColoumn(complaintHashMap.get("recommended_action").toString(), tb1);
        pdfRowColoumn("Images", tb1);
        if (complaintHashMap.get("image_url") != null) {
            pdfRowColoumn(complaintHashMap.get("image_url").toString(), tb1);
        } else {
            pdfRowColoumn("No images uploaded", tb1);
        }
        document.add(tb1);
        document.add(new Paragraph(" "));
        document.close();
        ((AppCompatActivity) mContext).startActivityForResult(new Intent(mContext, ComplaintPDFViewer.class).putExtra("FILE_NAME", complaintHashMap.get("complaint_id").toString()), 15487);
    }


    private void pdfRowColoumn(String name, PdfPTable tb1) {
        PdfPCell cell = new PdfPCell(new Phrase(name));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(10);
        tb1.addCell(cell);
    }

    private class FooterTable extends PdfPageEventHelper {
        PdfPTable footer;

        public FooterTable(PdfPTable pdfPTable) {
            footer = pdfPTable;
        }

        public void onStartPage(PdfWriter writer, Document document) {
            PdfPTable table = new PdfPTable(1);
            table.setTotalWidth(523);
            Font font2 = new Font(Font.FontFamily.HELVETICA, 24, Font.BOLD | Font.ITALIC | Font.UNDERLINE);
            font2.setColor(new BaseColor(51, 122, 183));
            Paragraph u = new Paragraph(mContext.getResources().getString(R.string.pdf_name), font2);
            PdfPCell cell = new PdfPCell(u);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            PdfPCell cellA = new PdfPCell(new Paragraph(Chunk.NEWLINE));
            cellA.setBorder(Rectangle.NO_BORDER);
            cellA.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            table.addCell(cellA);
            table.writeSelectedRows(0, -1, 36, document.top(), writer.getDirectContent());
        }

        public void onEndPage(PdfWriter writer, Document document) {
            footer.writeSelectedRows(0, -1, 36, 80, writer.getDirectContent());
        }
    }
}
