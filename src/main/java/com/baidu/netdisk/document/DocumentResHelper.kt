package com.baidu.netdisk.document

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kernel.BaseApplication

/**
 * The text and icon of each document conversion entry, by where it shows: the file list's bottom
 * bar, the format popup, and the document viewer. The option numbers that pick them are those of
 * [DocumentEntryBuilder] (1 to 4 from PDF, 5 to 7 to PDF, 11 merge, 12 export to Word).
 */
object DocumentResHelper {

    private fun text(@StringRes res: Int): String = BaseApplication.mContext.getString(res)

    enum class FileListResources(@StringRes private val textRes: Int, @DrawableRes val convertIconRes: Int) {
        PDF_TO_WORD(R.string.document_convert_pdf_to_word, R.drawable.svg_s_convert_to_word),
        PDF_TO_PPT(R.string.document_convert_pdf_to_ppt, R.drawable.ic_document_convert_ppt),
        PDF_TO_EXCEL(R.string.document_convert_pdf_to_excel, R.drawable.ic_document_convert_excel),
        PDF_TO_IMAGE(R.string.document_convert_pdf_to_image, R.drawable.ic_share_pdf_long_pic_selector),
        WORD_TO_PDF(R.string.document_convert_to_pdf, R.drawable.ic_share_office_to_pdf_selector),
        PPT_TO_PDF(R.string.document_convert_to_pdf, R.drawable.ic_share_office_to_pdf_selector),
        EXCEL_TO_PDF(R.string.document_convert_to_pdf, R.drawable.ic_share_office_to_pdf_selector),
        PDF_MERGE(R.string.document_convert_pdf_merge, R.drawable.ic_document_convert_merge),
        PAND_WORD(R.string.wp_export_to_word, R.drawable.svg_s_convert_to_word),
        MULTI(R.string.document_convert_multi, R.drawable.ic_document_convert_multi);

        val convertText: String get() = text(textRes)
    }

    enum class PopWindowResources(@StringRes private val textRes: Int, @DrawableRes val convertIconRes: Int) {
        PDF_TO_WORD(R.string.document_convert_pdf_to_word, R.drawable.svg_s_convert_to_word),
        PDF_TO_PPT(R.string.document_convert_pdf_to_ppt, R.drawable.ic_document_convert_ppt),
        PDF_TO_EXCEL(R.string.document_convert_pdf_to_excel, R.drawable.ic_document_convert_excel),
        PDF_TO_IMAGE(R.string.document_convert_pdf_to_image, R.drawable.ic_share_pdf_long_pic_selector),
        PDF_MERGE(R.string.document_convert_pdf_merge, R.drawable.ic_document_convert_merge);

        val convertText: String get() = text(textRes)
    }

    enum class ViewerResources(@StringRes private val textRes: Int, @DrawableRes val convertIconRes: Int) {
        PAND_WORD(R.string.wp_export_to_word, R.drawable.svg_s_convert_to_word);

        val convertText: String get() = text(textRes)
    }
}
