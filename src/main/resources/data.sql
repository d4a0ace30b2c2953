-- 物业管理员与1号楼的房屋（均空闲），已存在时跳过
INSERT IGNORE INTO admin (username, password) VALUES ('admin', 'admin123');

INSERT IGNORE INTO house (building_id, floor, number, state) VALUES
    (1, 1, 1, 0), (1, 1, 2, 0),
    (1, 2, 1, 0), (1, 2, 2, 0),
    (1, 3, 1, 0), (1, 3, 2, 0);
