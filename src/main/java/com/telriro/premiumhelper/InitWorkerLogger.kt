package com.telriro.premiumhelper

import tagging.TagLogger

/**
 * Calls [TagLogger.log] with the "InitWorker" tag.
 */
internal object InitWorkerLogger : (TagLogger) -> Unit {
    /**
     * Used where a logger callback is expected; the tag is fixed.
     */
    override fun invoke(logger: TagLogger) {
        logger.log("InitWorker")
    }
}
