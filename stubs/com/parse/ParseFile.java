// Stand-in for the Parse SDK's ParseFile: saving writes the bytes under the app's cache dir and gives a file:// URL.
package com.parse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ParseFile
{
    final String name;
    byte[] data;
    String url;

    public ParseFile(String name, byte[] data)
    {
        this.name = name;
        this.data = data;
    }

    static ParseFile saved(String url)
    {
        ParseFile file = new ParseFile(null, null);
        file.url = url;
        return file;
    }

    public String getUrl()
    {
        return url;
    }

    public void save() throws ParseException
    {
        LocalServer.server().saveFile(this);
    }

    public void saveInBackground(final SaveCallback callback)
    {
        LocalServer.run(this::save, callback::done);
    }

    /**
     * This reads only the file named by url. An unsaved file has a null url, so it fails with
     * NullPointerException, while the SDK returns the bytes it holds in memory.
     */
    public byte[] getData() throws ParseException
    {
        try
        {
            return Files.readAllBytes(new File(url.substring("file://".length())).toPath());
        }
        catch (IOException e)
        {
            throw new ParseException(e.toString());
        }
    }

    public void getDataInBackground(final GetDataCallback callback)
    {
        LocalServer.call(this::getData, callback::done);
    }
}
