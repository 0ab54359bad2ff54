/*
 * Builds a quotation PDF for an order booking and then opens it in a viewer screen. The
 * constructor stores the order data and at once calls createPDF. That method writes a temporary A4
 * file with a heading block, a five-column product table filled from the order-booking rows in the
 * local database, and one or two two-column detail tables. A page-event helper draws a title at
 * the top and a fixed footer text near the bottom of each page. When the document is closed, the
 * file is exposed through a static field, the viewer activity is started with summary extras, and
 * the passed product list is cleared.
 */
package com.welriro.dev6.apl_sales_support.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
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
import com.welriro.dev6.apl_sales_support.activities.PDFViewer;
import com.welriro.dev6.apl_sales_support.pojos.OrderBookingEntity;
import com.welriro.dev6.apl_sales_support.pojos.ProductAttributes;
import com.welriro.dev6.apl_sales_support.pojos.SubProductAttributes;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PDFGenerator {
    
    /**
     * Must be an AppCompatActivity, because the constructor casts it and uses it to start the
     * viewer.
     */
    Context context;
    AppCompatActivity activity;
    /**
     * Static so the viewer activity can reach the last generated file; each generation replaces
     * it.
     */
    public static File file;
    ProductAttributes attributes;
    ArrayList<SubProductAttributes> attributesArrayList;
    ArrayList<OrderBookingEntity> product_list;
    /**
     * Read before the page event is registered; while it is false, the header and footer event is
     * attached.
     */
    boolean newPageAdded=false;
    LoginSessionManager loginSessionManager;
    String product, payment, date_time, sales_person_name;

    /**
     * Column count of the product table; it matches the five widths in addTableHeaders and the
     * five cells added per product row.
     */
    int PRODUCT_CELL_SIZE = 5;

    /**
     * Draws rows at absolute positions outside the document flow: the title table as each page
     * starts and the footer table as each page ends.
     */
    public class FooterTable extends PdfPageEventHelper {
        protected PdfPTable footer;

        public FooterTable(PdfPTable footer) {
            this.footer = footer;
        }

        /**
         * A new one-column table is built for every page, 523 points wide from x=36, with its top
         * at document.top(), so body content must start lower; createPDF does this with blank
         * paragraphs.
         */
        public void onStartPage(PdfWriter writer, Document document) {
            PdfPTable table = new PdfPTable(1);
            table.setTotalWidth(523);

            Font titleFont = new Font(Font.FontFamily.HELVETICA, 24, Font.BOLD|Font.ITALIC|Font.UNDERLINE);
            titleFont.setColor(new BaseColor(51, 122, 183));
            Paragraph title = new Paragraph(context.getResources().getString(R.string.pdf_name), titleFont);
            PdfPCell titleCell = new PdfPCell(title);
            titleCell.setBorder(Rectangle.NO_BORDER);
            titleCell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);

            PdfPCell blankCell = new PdfPCell(new Paragraph(Chunk.NEWLINE));
            blankCell.setBorder(Rectangle.NO_BORDER);
            blankCell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);

            table.addCell(titleCell);
            table.addCell(blankCell);

            // Rows 0 to -1 means all rows; the total width set above is needed for absolute
            // placement.
            table.writeSelectedRows(0, -1, 36, document.top(), writer.getDirectContent());
        }

        public void onEndPage(PdfWriter writer, Document document) {
            // The footer's top edge sits 80 points above the page bottom, inside the 15-point
            // bottom margin's blind area of the flow.
            footer.writeSelectedRows(0, -1, 36, 80, writer.getDirectContent());
        }
    }

    /**
     * Generation and the viewer launch happen as side effects of construction; file and document
     * errors are only printed, so the caller gets an object either way.
     */
    public PDFGenerator(Context context, ProductAttributes attributes, ArrayList<SubProductAttributes> attributesArrayList, String product, String payment, ArrayList<OrderBookingEntity> product_list){
        this.context = context;
        activity=(AppCompatActivity)context;
        this.attributesArrayList = attributesArrayList;
        this.attributes = attributes;
        this.product = product;
        this.payment = payment;
        this.product_list=product_list;
        loginSessionManager = new LoginSessionManager(context);

        try {
            createPDF();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps run in a fixed order: open the file stream, attach the page event, open the document,
     * add content, close it, then start the viewer that reads the finished file.
     */
    private void createPDF() throws FileNotFoundException, DocumentException {
        Date d = new Date();
        // The timestamp forms part of the temp file prefix; createTempFile adds its own unique
        // part and, with a null directory, uses the system temp directory.
        String fname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(d);
        // hh is the 12-hour clock and the pattern has no AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        Date curDate = new Date();
        try {
            file = File.createTempFile("Sales Support"+fname, ".pdf", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        OutputStream outputStream = new FileOutputStream(file);

        // Margins are 30 points left and right and 15 top and bottom; the absolutely drawn title
        // and footer get no space reserved by them.
        Document document = new Document(PageSize.A4, 30, 30, 15, 15);
        PdfWriter writer = PdfWriter.getInstance(document, outputStream);

        //creating a footer table and setting its properties and content.
        PdfPTable footerTable = new PdfPTable(1);
        footerTable.setTotalWidth(523);   //margins of 36 to the left and right

        // A single relative width for the single column, so the cell spans the full 523 points.
        footerTable.setWidths(new int[]{8});

        Font footerFont = new Font(Font.FontFamily.HELVETICA, 8);
        footerFont.setColor(new BaseColor(51, 122, 183));

        Paragraph footerParagraph = new Paragraph(context.getResources().getString(R.string.big_footer), footerFont);
        PdfPCell footerCell = new PdfPCell(footerParagraph);
        footerCell.setBorder(Rectangle.NO_BORDER);
        footerCell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        footerCell.setVerticalAlignment(Paragraph.ALIGN_JUSTIFIED);
        footerCell.setPaddingTop(25);

        footerTable.addCell(footerCell);

        // header and footer are drawn on every page by the page event
        if(!newPageAdded){
            // Must be set before document.open() so onStartPage also fires for the first page.
            writer.setPageEvent(new FooterTable(footerTable));
        }

        document.open();

        Font boldFont = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
        Font titleFont = new Font(Font.FontFamily.HELVETICA, 15, Font.BOLD|Font.UNDERLINE);

        // Blank lines push the body below the title that onStartPage draws at the top.
        document.add(new Paragraph(" "));
        document.add(new Paragraph(" "));

        Paragraph title = new Paragraph(context.getResources().getString(R.string.toolbar_title), titleFont);
        title.setSpacingAfter(15);
        title.setAlignment(PdfPCell.ALIGN_CENTER);
        document.add(title);

        document.add(new Paragraph(" "));

        document.add(new Phrase(attributes.getReferenceNumber(), boldFont));

        document.add(new Paragraph(""));
        document.add(new Phrase("Date : " + attributes.getDate()));
        Paragraph spacer = new Paragraph("", titleFont);
        spacer.setExtraParagraphSpace(155);
        spacer.setAlignment(PdfPCell.ALIGN_RIGHT);

        document.add(spacer);
        document.add(new Phrase("Name : " + loginSessionManager.getFullName()));
        document.add(new Paragraph(""));
        document.add(new Phrase("Submit Date : " + sdf.format(curDate)));

        // The table already holds the header row; each product then adds exactly five cells, one
        // full row.
        PdfPTable productTable = addTableHeaders(boldFont);

        DatabaseHandler db = new DatabaseHandler(context);
        // Columns are read by index: 1 and 6 make the description, 4 and 3 the quantity line with
        // "Containers", 2 the packet size, 5 the rate, and column 0 is tested for "Automotive".
        Cursor productsCursor = db.getorderbookingproducts();

        int i=0;

        // i counts rows and doubles as the SR.No shown, so three rows are numbered 1, 2 and 3.
        while (i < productsCursor.getCount()) {
            i+=1;
            PdfPCell cell = new PdfPCell(new Paragraph("" + i));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPadding(5);


            PdfPCell cell1 = new PdfPCell(new Paragraph(productsCursor.getString(1)+" \n "+productsCursor.getString(6)));
            cell1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cell1.setPadding(5);

            PdfPCell cell2;

            if(productsCursor.getString(0).contains("Automotive")) {

                cell2 = new PdfPCell(new Paragraph((productsCursor.getString(4))+" \n "+(productsCursor.getString(3))+" Containers"));
                cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                cell2.setPadding(5);
            } else {
                cell2 = new PdfPCell(new Paragraph((productsCursor.getString(4))+" \n "+(productsCursor.getString(3))+" Containers"));
                cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                cell2.setPadding(5);
            }

            PdfPCell cell3 = new PdfPCell(new Paragraph(productsCursor.getString(2)));
            cell3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell3.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cell3.setPadding(5);

            PdfPCell cell4 = new PdfPCell(new Paragraph(productsCursor.getString(5)));
            cell4.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell4.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cell4.setPadding(5);

            productTable.addCell(cell);
            productTable.addCell(cell1);
            productTable.addCell(cell2);
            productTable.addCell(cell3);
            productTable.addCell(cell4);

            // The loop is bounded by getCount, not by the result of moveToNext.
            productsCursor.moveToNext();
        }
        productsCursor.close();
        db.close();

        document.add(productTable);
        document.add(new Paragraph(" "));

        // Two equal columns, so pdfRowColoumn calls go in label/value pairs to form rows.
        PdfPTable detailsTable = new PdfPTable(2);
        try {
            detailsTable.setWidths(new int[]{5, 5});
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        detailsTable.setWidthPercentage(100);

        pdfRowColoumn("Client Name", detailsTable);
        pdfRowColoumn(attributes.getToName(), detailsTable);

        pdfRowColoumn("Billing Address", detailsTable);
        pdfRowColoumn(attributes.getAddress(), detailsTable);

        pdfRowColoumn("Delivery Address", detailsTable);
        pdfRowColoumn(attributes.getDeliveryAddress(), detailsTable);

        pdfRowColoumn("Delivery Schedule On", detailsTable);
        pdfRowColoumn(attributes.getDeliveryOn(), detailsTable);

        pdfRowColoumn("Payment", detailsTable);
        pdfRowColoumn(attributes.getPayment(), detailsTable);

        pdfRowColoumn("Freight Charges", detailsTable);
        pdfRowColoumn(attributes.getFreightCharges(), detailsTable);

        pdfRowColoumn("GST", detailsTable);
        pdfRowColoumn(attributes.getGSTPercent(), detailsTable);

        // With more than one product row, delivery mode, a fixed validity and the note move to a
        // separate table on a new page; with one or zero rows they stay in the details table.
        if(productsCursor.getCount() > 1) {
            document.add(detailsTable);
            document.add(new Paragraph(" "));

            PdfPTable deliveryTable = new PdfPTable(2);
            try {
                deliveryTable.setWidths(new int[]{5, 5});
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            deliveryTable.setWidthPercentage(100);

            // The new page triggers onStartPage again, and the four blank lines below clear its
            // title.
            document.newPage();

            document.add(new Paragraph(" "));
            document.add(new Paragraph(" "));
            document.add(new Paragraph(" "));
            document.add(new Paragraph(" "));

            pdfRowColoumn("Delivery Mode", deliveryTable);
            pdfRowColoumn(attributes.getDeliveryMode(), deliveryTable);

            pdfRowColoumn("Validity", deliveryTable);
            pdfRowColoumn("30 days validity", deliveryTable);

            pdfRowColoumn("Note ", deliveryTable);
            pdfRowColoumn(attributes.getNote(), deliveryTable);

            pdfRowColoumn("", deliveryTable);

            document.add(deliveryTable);
            document.add(new Paragraph(" "));
        } else {
            pdfRowColoumn("Delivery Mode", detailsTable);
            pdfRowColoumn(attributes.getDeliveryMode(), detailsTable);

            pdfRowColoumn("Note ", detailsTable);
            pdfRowColoumn(attributes.getNote(), detailsTable);
            // Marks the first row, Client Name, as a header row that iText repeats if the table
            // splits across pages.
            detailsTable.setHeaderRows(1);

            pdfRowColoumn("", detailsTable);

            document.add(detailsTable);

            document.add(new Paragraph(" "));
        }

        // Closing flushes and finishes the file before the viewer is started to read it.
        document.close();

        Bundle pdfData = new Bundle();
        pdfData.putString("ref_no", attributes.getReferenceNumber());
        pdfData.putString("name", attributes.getToName());
        pdfData.putString("date", attributes.getDate());
        pdfData.putString("product", product);
        pdfData.putString("payment", payment);
        // The viewer is launched for a result with request code 15487, so the reply arrives in
        // this activity's onActivityResult; the extras carry the summary shown there.
        activity.startActivityForResult(new Intent(context, PDFViewer.class).putExtras(pdfData), 15487);
        // The caller's own list object is emptied after launch.
        product_list.clear();
    }

    /**
     * Adds one centered cell with padding 5, the same style as the product rows.
     */
    private void pffTableSecond(String data, PdfPTable table2){
        PdfPCell cell = new PdfPCell(new Paragraph(data));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setPadding(5);
        table2.addCell(cell);
    }

    /**
     * Adds one centered cell with padding 10; the table moves to a new row once its column count
     * is filled.
     */
    private void pdfRowColoumn(String data, PdfPTable table){
        PdfPCell cell = new PdfPCell(new Phrase(data));
        cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setPadding(10);
        table.addCell(cell);
    }

    /**
     * Relative widths 1:4:2:2:2 give the description 4/11 of the full page width and each of the
     * last three 2/11.
     */
    private PdfPTable addTableHeaders(Font font) {
        // One width per column; five header cells fill exactly one row.
        PdfPTable table = new PdfPTable(PRODUCT_CELL_SIZE);
        try {
            // The array length must equal the column count, or iText throws DocumentException;
            // that is only printed, and the default equal widths stay.
            table.setWidths(new int[]{1, 4, 2, 2, 2});
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        table.setWidthPercentage(100);

        PdfPCell cell1 = new PdfPCell(new Paragraph("SR.No", font));
        cell1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        cell1.setPadding(5);

        PdfPCell cell2 = new PdfPCell(new Paragraph("DESCRIPTION", font));
        cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        cell2.setPadding(5);

        PdfPCell cell3 = new PdfPCell(new Paragraph("QTY", font));
        cell3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell3.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        cell3.setPadding(5);

        PdfPCell cell4 = new PdfPCell(new Paragraph("Packate Size", font));
        cell4.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell4.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        cell4.setPadding(5);

        PdfPCell cell5 = new PdfPCell(new Paragraph("RATE Per Ltr", font));
        cell5.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell5.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        cell5.setPadding(5);

        table.addCell(cell1);
        table.addCell(cell2);
        table.addCell(cell3);
        table.addCell(cell4);
        table.addCell(cell5);
        return table;
    }
}
