package com.evbetor.voyse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.widget.Toast;

import com.evbetor.voyse.utils.AnalyticsLogger;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** A Dialog Fragment for changing the profile picture **/
public class ProfilePicDialog extends DialogFragment
{
   private final String tag = "Profile Pic Dialog";
   MainActivity mainActivity;
   ParseUser currentUser;
   /**
    * Indexes 0 to 3 here match the cases in ProfilePicDialogClickListener; reorder both together.
    */
   String[] options = {"Take Picture", "Choose Picture", "Use Facebook Picture", "Cancel"};

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) 
   {
      // Use the Builder class for convenient dialog construction
      mainActivity = (MainActivity)getActivity();
      // mainActivity and currentUser are set each time the dialog is built; the option methods
      // rely on them.
      currentUser = ParseUser.getCurrentUser();
      AlertDialog.Builder builder = new AlertDialog.Builder (mainActivity);
      builder.setTitle("Change Profile Picture?").setItems(options, new ProfilePicDialogClickListener(this));

      return builder.create();
   }

   /** Bring up camera to take a picture **/
   public void takePicture()
   {
      // Without a camera a toast shows; with a camera but no app to take the picture nothing
      // happens.
      if (mainActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
      {
         Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

         if (takePictureIntent.resolveActivity(mainActivity.getPackageManager()) != null)
         {
            // Create the File where the photo should go
            mainActivity.tempPhotoFile = null;
            try 
            {
               mainActivity.tempPhotoFile = createImageFile();
            } 
            catch (IOException ex) 
            {
               Log.e(tag, ex.toString());
            }
            // Continue only if the File was successfully created
            if (mainActivity.tempPhotoFile != null) 
            {
               takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mainActivity.tempPhotoFile));
               // Started from the activity, so MainActivity gets the result under code 110 and
               // reads tempPhotoFile.
               mainActivity.startActivityForResult(takePictureIntent, 110); // take photo request code
            }
         }
      }
      else
         Toast.makeText(mainActivity, "Could Not Find Camera", Toast.LENGTH_SHORT).show();
   }

   /** Start an activity to pick a picture **/
   public void pickPicture()
   {
      Intent pictureChooser = new Intent(Intent.ACTION_PICK);
      pictureChooser.setType("image/*");
      // MainActivity gets the chosen image under code 120.
      mainActivity.startActivityForResult(pictureChooser, 120); // load image request code
   }

   /** For a Facebook linked user, use the Facebook picture **/
   public void pickFacebookPicture()
   {
      // A null user or one not linked to Facebook gets the toast instead.
      if (currentUser != null && ParseFacebookUtils.isLinked(currentUser))
      {
         AnalyticsLogger.useFacebookPicture(mainActivity.drawerFragment.profilePicture);
      }
      else
      {
         Toast.makeText(getActivity(), "Link Account to Facebook To Use Picture", Toast.LENGTH_LONG).show();
      }
   }

   /** Create an empty image file which gets passed to the Camera App **/
   private File createImageFile() throws IOException 
   {
      // The name looks like JPEG_<yyyyMMdd>_<HHmmss>_; createTempFile adds random digits and
      // ".jpg".
      String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
      String imageFileName = "JPEG_" + timeStamp + "_";
      // Goes in the public Pictures folder so the camera app can write to it; throws IOException
      // if the file cannot be created.
      File image = File.createTempFile(imageFileName,  ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
      return image;
   }

   final void onCancelSelected()
   {
      dismiss();
   }
}
