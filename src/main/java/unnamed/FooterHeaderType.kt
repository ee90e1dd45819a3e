package unnamed

/** Which end row of the withdrawal modes list a HeaderFooterViewHolder is. */
enum class FooterHeaderType {
    HEADER,
    FOOTER
}
