package app.web.chooser;

import androidx.core.content.FileProvider;

public class UploadFileProvider extends FileProvider {}
