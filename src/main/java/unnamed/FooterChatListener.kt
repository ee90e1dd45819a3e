package unnamed

/** What a support footer (FooterChatView) reports its "call us" / "chat" taps to. */
interface FooterChatListener
