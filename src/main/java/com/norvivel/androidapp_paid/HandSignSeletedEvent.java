/*
 * Bus event whose sign field MainActivity passes on to ShowHandSignActivity in single-pane
 * layouts.
 */
package com.norvivel.androidapp_paid;

import com.norvivel.androidapp_paid.models.HandSign;

public class HandSignSeletedEvent {
    public HandSign sign;

    public HandSignSeletedEvent(HandSign sign) {
        this.sign = sign;
    }
}
