/*
 * Command-line tool that adds layout definitions to stored favorite JSON files that lack one. main
 * either backs up and walks the controller and/or multi-DC favorite folders under the work path,
 * or processes a single file path. Each file then goes through updateLayoutInFavorites, which
 * reads it, looks up a layout by its layout id, merges it in with WebDashboardDataRequestHandler
 * and writes the favorite back. Progress and errors are printed to standard output.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import pac1.Bean.Config;

public class FavoriteLayoutUpdaterTool {

    /**
     * A single handler is shared by every file update; debugLevel is filled from the third
     * argument in main before any file is processed.
     */
    static WebDashboardDataRequestHandler webReqHandler = new WebDashboardDataRequestHandler();
    static byte debugLevel = 0;

	public static void main(String[] args) {
        // All three arguments are required; otherwise usage is printed and the process exits with
        // status 0.
        if(args == null || args.length < 3) {
            System.out.println("Specify the Inputs: <Favorite Path / All> <Favorite Type> <debug level>");
            System.out.println("* All -> It will check all favorite not having layout definition");
            System.out.println("* Favorite Type -> 0 - Controller Favorites, 1 - MultiDC Favorites, 2 - Both");
            System.out.println("* debug level -> For logs");
            System.out.println("Note: This tool creates backup of all favorites in controller/.backup folder.");
            System.exit(0);
        }

        try {
            String path = args[0];
            int type = Integer.parseInt(args[1]);
            debugLevel = Byte.parseByte(args[2]);

            // "All" is matched case-insensitively after trimming. Type 0 handles controller
            // favorites, 1 multi-DC favorites and 2 both; any other value does nothing.
            if(path.trim().equalsIgnoreCase("All")) {
                String favPath = Config.getWorkPath() + "/webapps/sys/webdashboard/favorites";
                if(type == 0 || type == 2) {
                    System.out.println("Updating Controller favorites on path = " + favPath);
                    System.out.println("Creating backup of files.");
                    File controllerFavPath = new File(favPath);
                    // File.delete removes the backup directory only if it is empty; otherwise
                    // copyDirectory copies over it, replacing files with the same names. The
                    // backup is always taken before any favorite in that folder is rewritten.
                    File file = new File(Config.getWorkPath() + "/.backup/normal");
                    file.delete();
                    file.mkdirs();
                    FileUtils.copyDirectory(controllerFavPath,file);
                    mergeLayoutInFavorites(favPath);
                }

                if(type == 1 || type == 2) {
                    favPath = Config.getWorkPath() + "/webapps/sys/webdashboard/multiDCFavorites";
                    System.out.println("Updating MultiDC favorites on path = " + favPath);
                    System.out.println("Creating backup of files.");
                    File controllerFavPath = new File(favPath);
                    File file = new File(Config.getWorkPath() + "/.backup/multiDC");
                    file.delete();
                    file.mkdirs();
                    FileUtils.copyDirectory(controllerFavPath,file);
                    mergeLayoutInFavorites(favPath);
                }
            } else {
                // Any other first argument is treated as the path of one favorite file, not a
                // directory.
                updateLayoutInFavorites(Paths.get(args[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    private static void mergeLayoutInFavorites(String dirPath) {
        try {
            Path directory = Paths.get(dirPath);
            List<Path> allFav = new ArrayList<>();
            // Files are collected first and updated only after the walk ends, so no favorite is
            // rewritten during the traversal. Only names ending in ".json" are kept, at any depth.
            Files.walkFileTree(directory, new FileVisitor<Path>() {
                @Override
                public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                    System.out.println("file.getFileName() = " + file.getFileName().toString());
                    if(file.getFileName().toString().endsWith(".json")) {
                        allFav.add(file);
                    }
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult visitFileFailed(Path file, IOException exc) throws IOException {
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
                    return FileVisitResult.CONTINUE;
                }
            });
            System.out.println(allFav);
            allFav.stream().forEach(fav -> updateLayoutInFavorites(fav));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void updateLayoutInFavorites(Path favFile) {
        try {
            System.out.println("Reading Favorite " + favFile.toString());
            FavoriteJsonDTO dto = WebFavoriteUtils.readFavoriteJson(favFile.toAbsolutePath().toString(), favFile.getParent().toString(), debugLevel);
            // A file that cannot be read, or that already carries layout info, is left untouched.
            if(dto == null) {
                System.out.println("Skipping updation in favorite " + favFile.toString() + " due to reading error.");
                return;
            }
            if(dto.getLayoutInfo() != null) {
                System.out.println("Favorite " + favFile.toAbsolutePath().toString() + " already have layout. Skipping.");
                return;
            }
            // The layout is looked up by the favorite's layout id and file name; when none is
            // found, layout id 1 is used instead, which the message calls the 3X3 layout.
            DashboardLayoutDTO layoutDTO = JsonUtils.getDashobardLayout("NA", dto.getLayoutId() + "", favFile.getFileName().toString());
            if(layoutDTO == null) {
                System.out.println("Unable to find layout definition for favorite " + favFile.toAbsolutePath().toString() + " . Merging 3X3 layout info.");
                layoutDTO = JsonUtils.getDashobardLayout("NA", 1 + "");
            }

            webReqHandler.getLayoutDataInFavorite(layoutDTO, null, dto);


            // The file is deleted and recreated empty, and then the merged favorite is written to
            // the same path. Each update catches its own exceptions, so a failure in one file does
            // not stop the others.
            File file = favFile.toFile();
            file.delete();
            file.createNewFile();

            WebFavoriteUtils.writeFavoriteJson(dto, favFile.toAbsolutePath().toString(), debugLevel);
            System.out.println("Favorite " + favFile.toAbsolutePath().toString() + " is updated successfully.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
