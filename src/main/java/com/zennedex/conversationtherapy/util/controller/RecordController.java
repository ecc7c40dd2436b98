/*
 * Records microphone audio into MPEG-4 files, plays back the current recording, and manages the
 * recordings folder on disk. start stops any earlier recorder, builds a new MediaRecorder for the
 * given path and schedules a MessageStopRecord event after DELAY_STOP. stop, releaseRecorder and
 * onDestroy cancel that timer and release the recorder. The path last given to start or
 * setFileName is shared by replay and deleteCurrentFile, and the folder given to initFolder is
 * shared by zipFile and clearFolder, so those setters must run first. onDestroy must be the last
 * call on an instance.
 */
package com.zennedex.conversationtherapy.util.controller;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.ui.play.message.MessagePlayComplete;
import com.zennedex.conversationtherapy.ui.play.message.MessageStopRecord;
import com.zennedex.conversationtherapy.util.AppUtil;
import com.zennedex.conversationtherapy.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;

public class RecordController
{

    /**
     * Three minutes, that is 180000 ms, after which start posts a MessageStopRecord event.
     */
    public static final long DELAY_STOP = TimeUnit.MINUTES.toMillis( 3 );
    /**
     * Only files ending with this suffix are counted by getRecordSize and added to the archive by
     * addFilesToArchive.
     */
    public static String RECORD_FILE_EXTENSION = ".mp4";
    private static final String TAG = "Record Controller";
    private MediaPlayer mMediaPlayer;
    private MediaRecorder mRecorder = null;
    private boolean isRecording = false;

    private String mSoundDir;
    /**
     * Path used by replay and deleteCurrentFile; it is set by start or setFileName and is null
     * until then.
     */
    private String mCurrentRecord;
    /**
     * Created with the no-argument constructor, so its callbacks run on the looper of the thread
     * that built this controller. It holds only the auto-stop callback, which is why clearing all
     * its messages cancels that timer.
     */
    private Handler mStopHandler = new Handler();


    public RecordController()
    {
        // One player is reused for every replay, and replay resets it before loading a new source.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType( AudioManager.STREAM_MUSIC );
        // Each time playback reaches its end, a MessagePlayComplete is posted on the default
        // EventBus.
        mMediaPlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion( MediaPlayer mp )
            {
                onPlayComplete();
            }
        } );
    }

    /**
     * Builds the path, with a trailing slash, under the app's private files directory;
     * getRecordings points into the same folder.
     */
    public static String getRecordFolder()
    {
        return ConversationApplication.getInstance().getFilesDir().getAbsolutePath()
                + "/records/";
    }

    /**
     * Sums the lengths of the .mp4 files in the record folder and returns the total in megabytes.
     * The sum starts at -1. The method returns -1 both when listFiles gives null and when the
     * matching files add nothing to that starting value.
     */
    public static float getRecordSize()
    {
        File file = new File( getRecordFolder() );
        long folderSize = -1;

        File[] fList = file.listFiles();
        if ( fList == null )
            return -1;
        for ( File record : fList )
        {
            if ( record.getName().endsWith( RECORD_FILE_EXTENSION ) )
            {
                folderSize += record.length();
            }
        }
        if ( folderSize == -1 )
            return -1;
        return convertToMegabytes( folderSize );
    }

    /**
     * The 1000 factors cancel, so this divides by 1048576 in all; for example, 2097152 bytes gives
     * 2.0. The long sum is widened to float when this is called.
     */
    private static float convertToMegabytes( float bytes )
    {
        float kilobytes = bytes * 1000 / 1024;
        return kilobytes / 1024 / 1000;
    }

    private void onPlayComplete()
    {
        EventBus.getDefault().post( new MessagePlayComplete() );
    }

    /**
     * Lets replay and deleteCurrentFile target an existing file without recording it.
     */
    public void setFileName( String mCurrentRecord )
    {
        this.mCurrentRecord = mCurrentRecord;

    }

    /**
     * Records from the microphone as AAC in an MPEG-4 file at outputFile. Any earlier recording is
     * stopped and released first, and the auto-stop timer is restarted.
     */
    public void start( String outputFile )
    {
        Log.d( TAG, "start() called with: outputFile = [" + outputFile + "]" );
        // Stopping first cancels any pending auto-stop and nulls mRecorder, so the null check
        // below always passes.
        stop();
        mCurrentRecord = outputFile;
        if ( mRecorder == null )
        {
            Log.d( TAG, "start: mRecorder == null" );
            File f = new File( outputFile );
            f.mkdirs(); // create folder if does not exist
            if ( f.exists() )
            {
                f.delete();
            }
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource( MediaRecorder.AudioSource.MIC ); // Audio
            // Source
            mRecorder
                    .setOutputFormat( MediaRecorder.OutputFormat.MPEG_4 ); // Output
            // Format
            mRecorder.setAudioEncoder( MediaRecorder.AudioEncoder.AAC ); // Audio
            // Encoder
            mRecorder.setOutputFile( outputFile ); // Output File

            try
            {
                mRecorder.prepare();
            }
            catch ( IllegalStateException e )
            {
                e.printStackTrace();
                Log.e( TAG, "start: mRecorder.prepare()", e );
            }
            catch ( IOException e )
            {
                e.printStackTrace();
                Log.e( TAG, "start: mRecorder.prepare()", e );

            }
            // Set before start so that stop and releaseRecorder call MediaRecorder.stop for this
            // session.
            isRecording = true;
            mRecorder.start();
            // The timer only posts a MessageStopRecord; the recorder keeps running until a
            // receiver of that event stops it.
            mStopHandler.postDelayed( new Runnable()
            {
                @Override
                public void run()
                {
                    EventBus.getDefault().post( new MessageStopRecord() );
                }
            }, getStopOffset() );
        }
    }

    /**
     * Cancels the auto-stop before releasing, so a timer from this session cannot fire after the
     * recording has ended. MediaRecorder.stop is only called while isRecording is set, and its
     * exceptions reach the caller, unlike in releaseRecorder.
     */
    public void stop()
    {
        mStopHandler.removeCallbacksAndMessages( null );
        Log.d( TAG, "stop()" );

        if ( mRecorder != null )
        {
            if ( isRecording )
            {
                mRecorder.stop();
            }
            mRecorder.release();
            mRecorder = null;
            isRecording = false;
        }
    }

    /**
     * File.mkdir creates only the last path element. It returns false without throwing if the
     * parent is missing or the folder already exists.
     */
    public void initFolder( String soundDir )
    {
        mSoundDir = soundDir;
        new File( soundDir ).mkdir(); // create folder if it does not exist
    }

    /**
     * Rebuilds the archive from scratch. If writing fails, the partial archive is deleted and the
     * error is only logged. Only opening or closing the output file can throw to the caller.
     */
    public void zipFile( String fileName ) throws IOException
    {
        // The archive is written inside the same folder whose files are being archived.
        File zipFile = new File( mSoundDir, fileName );
        if ( zipFile.exists() )
        {
            Log.d( TAG, "zipFile: delete file =" + zipFile.getName() );
            zipFile.delete();
        }

        FileOutputStream fos = new FileOutputStream( zipFile );
        ZipOutputStream zos = new ZipOutputStream( fos );
        try
        {
            addFilesToArchive( zos, zipFile );
            zos.close();
        }
        catch ( IOException e )
        {
            Log.d( TAG, "Add file to archive exception, may cause email exception" );
            e.printStackTrace();
            fos.close();
            zipFile.delete();
        }

    }

    /**
     * Releases the recorder and the player and drops the handler. After this, stop, start,
     * releaseRecorder and the playback methods fail on the null fields, so this must be the last
     * call.
     */
    public void onDestroy()
    {
        stop();

        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = null;


        mStopHandler.removeCallbacksAndMessages( null );
        mStopHandler = null;
    }

    /**
     * Writes each .mp4 file of mSoundDir as a flat entry named by its file name, copying it in
     * 1024-byte chunks. The empty check counts every name in the folder; if the listing is empty,
     * the stream is closed and the archive deleted here.
     */
    private void addFilesToArchive( ZipOutputStream zos, File zipFile ) throws IOException
    {
        File recordFolder = new File( mSoundDir );
        String[] fileList = recordFolder.list();
        if ( fileList.length == 0 )
        {
            zos.close();
            zipFile.delete();
            return;
        }
        for ( String file : fileList )
        {
            if ( file.endsWith( RECORD_FILE_EXTENSION ) )
            {
                Log.d( TAG, "Adding file to archive: " + mSoundDir + "/" + file );

                byte[] tmpBuf = new byte[1024];

                File f = new File( mSoundDir + "/" + file );
                FileInputStream fis = new FileInputStream( f );
                try
                {
                    zos.putNextEntry( new ZipEntry( f.getName() ) );

                    int len;
                    while ( ( len = fis.read( tmpBuf ) ) > 0 )
                    {
                        zos.write( tmpBuf, 0, len );
                    }

                    zos.closeEntry();
                }
                finally
                {
                    // Closing in finally releases the input file even when a zip write throws, and
                    // the exception still propagates to zipFile.
                    fis.close();
                }
            }
        }
    }

    /**
     * Deletes each direct entry of mSoundDir; File.delete fails silently on a non-empty
     * subdirectory. A null listing, from a missing folder or an I/O error, returns without
     * changing anything.
     */
    public void clearFolder()
    {
        File folder = new File( mSoundDir );
        Log.d( "RecordController", "clearFolder: folder = " + folder.getName() );
        File[] files = folder.listFiles();

        if ( files == null || files.length == 0 )
        {
            return;
        }
        for ( File file : files )
        {
            file.delete();
        }
    }

    public boolean isRecording()
    {
        return isRecording;
    }

    /**
     * Needs mCurrentRecord to be set by start or setFileName, because a null path makes the File
     * constructor throw.
     */
    public void deleteCurrentFile()
    {
        File f = new File( mCurrentRecord );
        if ( f.exists() )
            f.delete();
    }

    /**
     * Works like stop, but also halts playback if it is running. It catches the RuntimeException
     * that MediaRecorder.stop throws, for example when stopped before any audio was captured, and
     * releases the recorder in either case.
     */
    public void releaseRecorder()
    {
        if ( mMediaPlayer.isPlaying() )
            mMediaPlayer.stop();
        mStopHandler.removeCallbacksAndMessages( null );
        Log.d( TAG, "stop()" );

        if ( mRecorder != null )
        {
            try
            {
                if ( isRecording )
                {
                    mRecorder.stop();
                }
                mRecorder.release();
            }
            catch ( RuntimeException e )
            {
                Log.d( TAG, "stop: failed" );
                mRecorder.release();
            }
            mRecorder = null;
            isRecording = false;
        }
    }

    /**
     * reset returns the player to its idle state, so a new data source can be set whatever state
     * it was in. If loading fails, the error is printed and playback does not start.
     */
    public void replay( Context context )
    {
        try
        {
            mMediaPlayer.reset();
            mMediaPlayer
                    .setDataSource( context, Uri.fromFile( new File( mCurrentRecord ) ) );
            mMediaPlayer.prepare();
        }
        catch ( IOException e )
        {
            e.printStackTrace();
            return;
        }
        mMediaPlayer.start();
    }

    public void stopReplay()
    {
        mMediaPlayer.stop();
    }

    /**
     * Both -1 from getRecordSize and a zero-megabyte total count as no recording.
     */
    public static boolean isRecordExist()
    {
        return getRecordSize() > 0;
    }

    /**
     * Points at AppUtil.RECORDINGS_FILE inside the same records folder as getRecordFolder; the
     * file may not exist.
     */
    public static File getRecordings()
    {
        return new File(
                ConversationApplication.getInstance().getFilesDir() + "/records",
                AppUtil.RECORDINGS_FILE );
    }

    /**
     * Always returns DELAY_STOP.
     */
    private long getStopOffset()
    {
        return DELAY_STOP;
    }
}
