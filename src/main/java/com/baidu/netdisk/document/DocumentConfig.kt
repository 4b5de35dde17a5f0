package com.baidu.netdisk.document

class DocumentConfig {
    companion object {
        /**
         * A compile-time constant, so Kotlin inlines its value wherever it is read.
         */
        const val documentConversionTag: String = "document_conversion_tag"
    }
}
