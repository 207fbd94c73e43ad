// Plain stand-in for the Hyphenate chat SDK's EMOptions: the chat client's settings.
package com.hyphenate.chat;

public class EMOptions {
}
