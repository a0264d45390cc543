package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for PictureSelector's PictureSelectorTransparentActivity: runs the request in
 * {@link SelectorConfig#current}. It opens the system picker (ACTION_GET_CONTENT) or the camera
 * (ACTION_IMAGE_CAPTURE into a file), makes LocalMedia of what comes back, runs the request's
 * sandbox engine (content Uris), crop engine (a single pick) and compress engine, then finishes with
 * RESULT_OK and {@link PictureSelector#putIntentResult} (the earlier selection plus the picks, at
 * most maxSelectNum), or RESULT_CANCELED.
 */
public class PictureSelectorTransparentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(new SelectorFragment(), "selector").commitNow();
        }
    }

    /** Does the work in a fragment, which crop engines need to send their result to. */
    public static class SelectorFragment extends Fragment {
        private static final int REQUEST_PICK = 1;
        private static final int REQUEST_CAMERA = 2;
        private static final int REQUEST_CROP = 3;
        private static final String EXTRA_CROP_OUTPUT = "com.yalantis.ucrop.OutputUri";
        private final SelectorConfig config = SelectorConfig.current;
        private final ArrayList<LocalMedia> picked = new ArrayList<>();
        private final AtomicInteger waiting = new AtomicInteger();
        private Runnable next;
        private File cameraFile;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (config == null) {
                cancel();
            } else if (config.openMode == SelectorConfig.MODE_CAMERA) {
                File dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                cameraFile = new File(dir != null ? dir : requireContext().getCacheDir(), DateUtils.getCreateFileName("IMG_") + ".jpg");
                cameraFile.getParentFile().mkdirs();
                // Whatever config.chooseMode is, this stub only takes a still photo through
                // ACTION_IMAGE_CAPTURE, while the library's openCamera records video when asked
                // with SelectMimeType.ofVideo().
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CAMERA);
            } else {
                // The picker always offers both images and videos here, whatever config.chooseMode
                // is, while in the library openSystemGallery with SelectMimeType.ofImage() lets
                // the user pick only images.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectionMode != SelectorConfig.SINGLE), REQUEST_PICK);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            boolean ok = resultCode == Activity.RESULT_OK;
            if (requestCode == REQUEST_CAMERA && ok && cameraFile.length() > 0) {
                picked.add(media(Uri.fromFile(cameraFile)));
            } else if (requestCode == REQUEST_PICK && ok && data != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                    picked.add(media(clip.getItemAt(i).getUri()));
                }
                if (clip == null && data.getData() != null) {
                    picked.add(media(data.getData()));
                }
            } else if (requestCode == REQUEST_CROP && ok && data != null && data.getParcelableExtra(EXTRA_CROP_OUTPUT) != null) {
                picked.get(0).setCutPath(((Uri) data.getParcelableExtra(EXTRA_CROP_OUTPUT)).getPath());
                compress();
                return;
            }
            if (picked.isEmpty() || requestCode == REQUEST_CROP) {
                cancel();
                return;
            }
            next = this::crop;
            waiting.set(1);
            for (LocalMedia m : picked) {
                if (config.sandboxEngine != null && m.getPath().startsWith("content:")) {
                    waiting.incrementAndGet();
                    config.sandboxEngine.onUriToFileAsyncTransform(requireContext(), m.getPath(), m.getMimeType(),
                            (src, result) -> {
                                m.setSandboxPath(result);
                                arrived();
                            });
                }
            }
            arrived();
        }

        private LocalMedia media(Uri uri) {
            LocalMedia m = LocalMedia.create();
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            String type = null;
            try {
                type = requireContext().getContentResolver().getType(uri);
            } catch (RuntimeException e) {
                // No provider answers for this Uri; guessed from the name below.
            }
            m.setPath(path);
            m.setRealPath("file".equals(uri.getScheme()) ? path : null);
            m.setFileName(uri.getLastPathSegment());
            m.setMimeType(type != null ? type : URLConnection.guessContentTypeFromName(path));
            m.setChooseModel(config.chooseMode);
            m.setDateAddedTime(System.currentTimeMillis() / 1000);
            return m;
        }

        private static Uri uri(String path) {
            return path.startsWith("content:") ? Uri.parse(path) : Uri.fromFile(new File(path));
        }

        /** One engine callback came; the next step runs on the main thread after the last one. */
        private void arrived() {
            if (waiting.decrementAndGet() == 0 && getActivity() != null) {
                getActivity().runOnUiThread(next);
            }
        }

        private void crop() {
            if (config.cropEngine == null || picked.size() != 1) {
                compress();
                return;
            }
            String path = picked.get(0).getAvailablePath();
            ArrayList<String> source = new ArrayList<>();
            source.add(path);
            File out = new File(requireContext().getCacheDir(), DateUtils.getCreateFileName("CROP_") + ".jpg");
            config.cropEngine.onStartCrop(this, uri(path), Uri.fromFile(out), source, REQUEST_CROP);
        }

        private void compress() {
            next = this::deliver;
            waiting.set(1);
            if (config.compressEngine != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                for (LocalMedia m : picked) {
                    uris.add(uri(m.getAvailablePath()));
                }
                waiting.addAndGet(uris.size());
                config.compressEngine.onStartCompress(requireContext(), uris, (src, result) -> {
                    for (LocalMedia m : picked) {
                        if (m.getAvailablePath().equals(src)) {
                            m.setCompressPath(result);
                            break;
                        }
                    }
                    arrived();
                });
            }
            arrived();
        }

        private void deliver() {
            Context context = requireContext();
            ArrayList<LocalMedia> result = new ArrayList<>();
            if (config.selectionMode != SelectorConfig.SINGLE) {
                result.addAll(config.selectedResult);
            }
            for (LocalMedia m : picked) {
                int max = config.selectionMode == SelectorConfig.SINGLE ? 1 : config.maxSelectNum;
                if (result.size() >= max) {
                    // Limit type 1 is SelectLimitType.SELECT_MAX_SELECT_LIMIT.
                    if (config.selectLimitTipsListener == null
                            || !config.selectLimitTipsListener.onSelectLimitTips(context, m, config, 1)) {
                        Toast.makeText(context, "You can select up to " + max, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                result.add(m);
            }
            requireActivity().setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(result));
            requireActivity().finish();
        }

        private void cancel() {
            requireActivity().setResult(Activity.RESULT_CANCELED);
            requireActivity().finish();
        }
    }
}
