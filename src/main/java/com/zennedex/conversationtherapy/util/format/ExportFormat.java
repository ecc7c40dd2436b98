/*
 * Declares the hooks an export target receives: title, paragraph and text must be implemented,
 * while page number, watermark, new-page and teardown do nothing by default.
 */
package com.zennedex.conversationtherapy.util.format;

/*
 * Base for export formats
 */
public abstract class ExportFormat
{
    public abstract void setTitle( String title );

    public void setPageNum()
    {
    }

    protected void setWatermark()
    {
    }

    public void onNewPage()
    {
    }

    public abstract void setTextParagraph( String text );

    public abstract void setText( String text );

    public void onDestroy()
    {
    }
}
