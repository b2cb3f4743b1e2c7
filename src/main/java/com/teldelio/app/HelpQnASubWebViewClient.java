package com.teldelio.app;

/**
 * The Q&A web page's WebViewClient: the same link handling as the notice page's.
 */
class HelpQnASubWebViewClient extends NoticeWebViewClient {

    HelpQnASubWebViewClient(HelpQnASubActivity parent) {
        super(parent);
    }
}
