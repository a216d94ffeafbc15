/*
 * Opens the chat for a tapped conversation row with whichever party is not the current user. If
 * the viewer sent the letter, the receiver's id, nickname and picture are passed; otherwise the
 * sender's are. For example, viewer 7 tapping a letter sent from 7 to 9 opens a chat with 9.
 */
package com.norratix.wearaday.adapter;

import android.view.View;

import com.norratix.wearaday.bean.bbs.PrivateLetter;
import com.norratix.wearaday.utils.UserUtils;

class LetterItemClickListener implements View.OnClickListener{
    final PrivateLetterAdapter adapter;
    final  PrivateLetter letter;

    LetterItemClickListener(PrivateLetterAdapter adapter, PrivateLetter letter) {
        this.adapter=adapter;
        this.letter = letter;
    }

    @Override
    public void onClick(View v) {
        // Compares as text, with the sender id converted through String.valueOf.
        if (UserUtils.getUserIdText(adapter.context).equals(
                String.valueOf(letter.getSendUserId())))
        {
            adapter.openChat(letter.getReceiveUserId(),
                    letter.getReceiveNickName(),
                    letter.getReceiveHeadPic());
        }
        else
        {
            adapter.openChat(letter.getSendUserId(),
                    letter.getSendNickName(),
                    letter.getSendHeadPic());
        }
    }
}
