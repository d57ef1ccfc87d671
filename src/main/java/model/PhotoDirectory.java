/*
 * Holds one gallery folder as it is filled. Setters take its id, name, cover and date, and
 * addPhoto appends photos in call order. getPhotoPaths copies their paths into a new list in that
 * same order. Equality rests on the id alone, so two folders with the same id are equal whatever
 * their photos, and two folders whose ids were never set are equal too.
 */
package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** One gallery folder (bucket) with its photos; folders are the same when their ids are. */
public class PhotoDirectory {

    private String id;
    private String coverPath;
    private String name;
    private long dateAdded;
    private boolean select;
    /**
     * getPhotos hands out this list itself, so callers can change it directly.
     */
    private final List<Photo> photos = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    public void addPhoto(int id, String path) {
        photos.add(new Photo(id, path));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoDirectory)) return false;
        return Objects.equals(id, ((PhotoDirectory) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
